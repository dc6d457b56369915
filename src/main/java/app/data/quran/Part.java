/*
 * Immutable record of a part's id, name and page, whose equality and hash code both cover all
 * three fields, with name allowed to be null.
 */
package app.data.quran;

import java.util.Objects;

public final class Part {
    public final int partId;
    public final String name;
    public final int page;

    public Part(int id, String name, int page) {
        this.partId = id;
        this.name = name;
        this.page = page;
    }

    @Override
    public String toString() {
        return "Part(id=" + this.partId + ", name=" + this.name + ", page=" + this.page + ")";
    }

    @Override
    public int hashCode() {
        int result = this.partId;
        String partName = this.name;
        // A null name hashes as 0, which agrees with Objects.equals treating two null names as
        // equal.
        result = result * 31 + (partName != null ? partName.hashCode() : 0);
        result = result * 31 + this.page;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise every field must match, and a null or
        // non-Part argument gives false.
        if (this != other) {
            if (other instanceof Part) {
                Part otherPart = (Part)other;
                if (this.partId == otherPart.partId && Objects.equals(this.name, otherPart.name) && this.page == otherPart.page) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
