// Stand-in for the host's Path: only the members this module calls.
package javax.ws.rs;

public class Path
{
}
