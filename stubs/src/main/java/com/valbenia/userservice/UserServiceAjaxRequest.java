// Stand-in for the host's UserServiceAjaxRequest: only the members this module calls.
package com.valbenia.userservice;

public class UserServiceAjaxRequest extends com.valbenia.userservice.internal.UserServiceAjaxRequestExtended
{
}
