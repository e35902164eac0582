// Stand-in for the host's ServicesLibrary: only the members this module calls.
package com.onwbp.base.service;

public class ServicesLibrary
{
}
