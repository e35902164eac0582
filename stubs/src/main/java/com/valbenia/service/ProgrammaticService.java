// Stand-in for the host's ProgrammaticService: only the members this module calls.
package com.valbenia.service;

public class ProgrammaticService
{
}
