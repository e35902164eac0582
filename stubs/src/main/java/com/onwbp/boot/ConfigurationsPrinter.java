// Stand-in for the host's ConfigurationsPrinter: only the members this module calls.
package com.onwbp.boot;

public class ConfigurationsPrinter
{
}
