// Stand-in for the host's ServicesDefinitionFacade: only the members this module calls.
package com.onwbp.base.service;

public class ServicesDefinitionFacade
{
}
