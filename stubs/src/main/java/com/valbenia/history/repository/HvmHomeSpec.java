// Stand-in for the host's HvmHomeSpec: only the members this module calls.
package com.valbenia.history.repository;

public class HvmHomeSpec
{
}
