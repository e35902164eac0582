// Stand-in for the host's UserServiceTypedExtensionsHelper: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceTypedExtensionsHelper
{
}
