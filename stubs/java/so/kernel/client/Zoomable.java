/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.Zoomable): a visual document that can be zoomed
 * (the stand-in does not zoom).
 */
package so.kernel.client;

public interface Zoomable
{
}
