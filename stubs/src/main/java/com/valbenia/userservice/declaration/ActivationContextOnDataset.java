// Stand-in for the host's ActivationContextOnDataset: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnDataset
{
}
