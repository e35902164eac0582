// Stand-in for the host's DmvDataModelsFactory: only the members this module calls.
package com.valbenia.models.publication;

public class DmvDataModelsFactory
{
}
