// Stand-in for the host's AdministrationCategory: only the members this module calls.
package com.valbenia.module;

public class AdministrationCategory
{
}
