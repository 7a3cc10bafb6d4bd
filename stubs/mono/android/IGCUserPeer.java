// Stand-in for the Xamarin.Android runtime (a host program whose managed side is not here): the
// members the Java peers call. It records what it is handed, so a run can see which managed types
// were registered and activated.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
