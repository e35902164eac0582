// Stand-in for the host's Consumes: only the members this module calls.
package javax.ws.rs;

public class Consumes
{
}
