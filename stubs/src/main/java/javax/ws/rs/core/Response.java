// Stand-in for the host's Response: only the members this module calls.
package javax.ws.rs.core;

public class Response
{
}
