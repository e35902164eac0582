// Stand-in for the host's ExportSpec: only the members this module calls.
package com.valbenia.service;

public class ExportSpec
{
}
