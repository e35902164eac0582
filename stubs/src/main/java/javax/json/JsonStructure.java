// Stand-in for the host's JsonStructure: only the members this module calls.
package javax.json;

public interface JsonStructure
{
}
