// Stand-in for the host's Produces: only the members this module calls.
package javax.ws.rs;

public class Produces
{
}
