// Stand-in for the host's SearchStrategyDeclaration: only the members this module calls.
package com.valbenia.search.strategy;

public class SearchStrategyDeclaration
{
}
