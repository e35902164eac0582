// Stand-in for the host's UserServiceRecordFormFactory: only the members this module calls.
package com.valbenia.userservice.schema;

public interface UserServiceRecordFormFactory
{
}
