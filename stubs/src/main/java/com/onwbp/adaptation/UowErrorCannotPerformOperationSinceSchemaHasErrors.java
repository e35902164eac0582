// Stand-in for the host's UowErrorCannotPerformOperationSinceSchemaHasErrors: only the members this module calls.
package com.onwbp.adaptation;

public interface UowErrorCannotPerformOperationSinceSchemaHasErrors
{
}
