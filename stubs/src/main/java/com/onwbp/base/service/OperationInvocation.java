// Stand-in for the host's OperationInvocation: only the members this module calls.
package com.onwbp.base.service;

public class OperationInvocation
{
}
