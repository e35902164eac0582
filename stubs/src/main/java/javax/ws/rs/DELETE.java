// Stand-in for the host's DELETE: only the members this module calls.
package javax.ws.rs;

public class DELETE
{
}
