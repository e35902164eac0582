// Stand-in for the host's DsvWSDLRepositoryMode: only the members this module calls.
package com.valbenia.dataservices.repository;

public class DsvWSDLRepositoryMode
{
}
