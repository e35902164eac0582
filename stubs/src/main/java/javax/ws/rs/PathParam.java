// Stand-in for the host's PathParam: only the members this module calls.
package javax.ws.rs;

public class PathParam
{
}
