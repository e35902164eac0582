// Stand-in for the host's POST: only the members this module calls.
package javax.ws.rs;

public class POST
{
}
