// Stand-in for the host's UserServicePropertiesDefinitionContext: only the members this module calls.
package com.valbenia.userservice.declaration;

public class UserServicePropertiesDefinitionContext
{
}
