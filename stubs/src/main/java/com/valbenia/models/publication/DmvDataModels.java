// Stand-in for the host's DmvDataModels: only the members this module calls.
package com.valbenia.models.publication;

public class DmvDataModels
{
}
