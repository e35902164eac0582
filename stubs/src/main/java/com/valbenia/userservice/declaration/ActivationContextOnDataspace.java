// Stand-in for the host's ActivationContextOnDataspace: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnDataspace
{
}
