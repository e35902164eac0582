// Stand-in for the host's GET: only the members this module calls.
package javax.ws.rs;

public class GET
{
}
