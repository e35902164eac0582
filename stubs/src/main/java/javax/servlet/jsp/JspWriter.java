// Stand-in for the host's JspWriter: only the members this module calls.
package javax.servlet.jsp;

public class JspWriter
{
}
