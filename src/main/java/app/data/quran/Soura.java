/*
 * Immutable record of a soura's id, name, verse count and page, whose equality and hash code cover
 * all four fields, with name allowed to be null.
 */
package app.data.quran;

import java.util.Objects;

public final class Soura {
    public final int souraId;
    public final String name;
    public final int verses;
    public final int page;

    public Soura(int id, String name, int verses, int page) {
        this.souraId = id;
        this.name = name;
        this.verses = verses;
        this.page = page;
    }

    @Override
    public String toString() {
        return "Soura(id=" + this.souraId + ", name=" + this.name + ", verses=" + this.verses + ", page=" + this.page + ")";
    }

    @Override
    public int hashCode() {
        int result = this.souraId;
        String souraName = this.name;
        // A null name contributes 0, so two Souras with null names and equal numbers hash alike,
        // matching equals.
        result = result * 31 + (souraName != null ? souraName.hashCode() : 0);
        result = result * 31 + this.verses;
        result = result * 31 + this.page;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true; otherwise id, name, verses and page must all match, and
        // a null or non-Soura argument gives false.
        if (this != other) {
            if (other instanceof Soura) {
                Soura otherSoura = (Soura)other;
                if (this.souraId == otherSoura.souraId && Objects.equals(this.name, otherSoura.name) && this.verses == otherSoura.verses && this.page == otherSoura.page) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
