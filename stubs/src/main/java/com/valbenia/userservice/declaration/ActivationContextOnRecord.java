// Stand-in for the host's ActivationContextOnRecord: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnRecord
{
}
