// Stand-in for the host's DsvRegistry: only the members this module calls.
package com.valbenia.dataservices.impl;

public class DsvRegistry
{
}
