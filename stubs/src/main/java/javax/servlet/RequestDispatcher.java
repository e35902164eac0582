// Stand-in for the host's RequestDispatcher: only the members this module calls.
package javax.servlet;

public class RequestDispatcher
{
}
