// Stand-in for the host's UserServiceAjaxRequestExtended: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceAjaxRequestExtended
{
}
