// Stand-in for BBS's resource link, source:path.
package mchorse.bbs_mod.resources;

public record Link(String source, String path) {
    public static Link bbs(String path) { return new Link("bbs", path); }

    @Override
    public String toString() { return this.source + ":" + this.path; }
}
