// Stand-in for the host's DuplicateEntitySpec: only the members this module calls.
package com.valbenia.dma.services.duplicateEntity;

public class DuplicateEntitySpec
{
}
