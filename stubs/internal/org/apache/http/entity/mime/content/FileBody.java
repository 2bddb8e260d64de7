// Small working replacement for the repackaged httpmime FileBody: a thin subclass of httpmime 4.5.
package internal.org.apache.http.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {
    public FileBody(File file) {
        super(file);
    }
}
