// Stand-in for the host's Json: only the members this module calls.
package javax.json;

public class Json
{
}
