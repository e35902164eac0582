// Stand-in for the host's InstanceContentSpec: only the members this module calls.
package com.valbenia.service;

public class InstanceContentSpec
{
}
