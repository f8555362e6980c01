package c.b.a.p.i;

/** Stand-in for Glide 3's DiskCacheStrategy (obfuscated c.b.a.p.i.b_2); nothing is cached. */
public enum b_2 {
    ALL
}
