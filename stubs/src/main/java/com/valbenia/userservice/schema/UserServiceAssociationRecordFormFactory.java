// Stand-in for the host's UserServiceAssociationRecordFormFactory: only the members this module calls.
package com.valbenia.userservice.schema;

public class UserServiceAssociationRecordFormFactory
{
}
