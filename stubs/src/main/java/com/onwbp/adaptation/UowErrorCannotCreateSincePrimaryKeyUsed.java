// Stand-in for the host's UowErrorCannotCreateSincePrimaryKeyUsed: only the members this module calls.
package com.onwbp.adaptation;

public class UowErrorCannotCreateSincePrimaryKeyUsed extends com.valbenia.service.OperationException
{
}
