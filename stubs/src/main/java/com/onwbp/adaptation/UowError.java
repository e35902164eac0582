// Stand-in for the host's UowError: only the members this module calls.
package com.onwbp.adaptation;

public class UowError extends RuntimeException implements com.onwbp.adaptation.UowErrorCannotPerformOperationSinceSchemaHasErrors
{
}
