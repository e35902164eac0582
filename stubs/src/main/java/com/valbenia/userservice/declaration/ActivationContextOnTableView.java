// Stand-in for the host's ActivationContextOnTableView: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActivationContextOnTableView
{
}
