// Stand-in for the host's Context: only the members this module calls.
package javax.ws.rs.core;

public class Context
{
}
