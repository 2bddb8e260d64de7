package com.obdeno.mdschool.model.base;

/** A parsed server reply: its header and its body, already turned into the class the caller asked for. */
public class ResHeadAndBody {
    private ResHeader header;
    private Object body;

    public ResHeadAndBody(ResHeader header, Object body) {
        this.header = header;
        this.body = body;
    }

    public ResHeader getHeader() {
        return header;
    }

    public Object getBody() {
        return body;
    }
}
