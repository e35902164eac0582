// Stand-in for the host's ServiceInvocationContextFactory: only the members this module calls.
package com.valbenia.service;

public class ServiceInvocationContextFactory
{
}
