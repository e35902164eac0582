// Stand-in for the host's UserServiceAjaxContextInternal: only the members this module calls.
package com.valbenia.userservice.internal;

public interface UserServiceAjaxContextInternal
{
}
