// Stand-in for the host's WebApplicationException: only the members this module calls.
package javax.ws.rs;

public class WebApplicationException
{
}
