// Stand-in for the host's OperationException: only the members this module calls.
package com.valbenia.service;

public class OperationException extends RuntimeException implements com.onwbp.adaptation.NodePermissionException
{
}
