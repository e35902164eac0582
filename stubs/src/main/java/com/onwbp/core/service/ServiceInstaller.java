// Stand-in for the host's ServiceInstaller: only the members this module calls.
package com.onwbp.core.service;

public interface ServiceInstaller
{
}
