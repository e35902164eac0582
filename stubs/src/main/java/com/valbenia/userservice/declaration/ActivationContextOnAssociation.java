// Stand-in for the host's ActivationContextOnAssociation: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnAssociation
{
}
